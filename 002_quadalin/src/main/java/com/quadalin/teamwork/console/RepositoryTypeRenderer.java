/*
 * Draws each repository type in a list or combo with the localized message for the type's name,
 * replacing the text the bordered base renderer set. The base class builds and styles the
 * component first, and only the label text changes here.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.repository.RepositoryType;
import com.quadalin.teamwork.console.resources.Messages;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;

@NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class RepositoryTypeRenderer extends BorderedListCellRenderer
{
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  final RepositoryPanel owner;

  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  RepositoryTypeRenderer(RepositoryPanel paramRepositoryPanel)
  {
    owner = paramRepositoryPanel;
  }

  @Override
  public Component getListCellRendererComponent(JList paramJList, Object paramObject, int paramInt, boolean paramBoolean1, boolean paramBoolean2)
  {
    Component localComponent = super.getListCellRendererComponent(paramJList, paramObject, paramInt, paramBoolean1, paramBoolean2);
    // A null value, as in an empty combo, and a component that is not a JLabel keep the base
    // renderer's text; any other value is cast to RepositoryType.
    if (((localComponent instanceof JLabel)) && (paramObject != null))
    {
      ((JLabel)localComponent).setText(Messages.getString(((RepositoryType)paramObject).getName()));
    }
    return localComponent;
  }
}
