package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Fires the added actions in insertion order, passing each the same event; an empty group does
 * nothing.
 */
@NotApi(reason =
        "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ActionGroupAction extends AbstractAction {
    /**
     * Duplicates are kept, so an action added twice runs twice.
     */
    private ArrayList actions = new ArrayList();

    /**
     * The constructor creates new ActionGroupAction instance.
     * 
     * @param name the action name.
     */
    @NotApi(reason =
            "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ActionGroupAction(String name) {
        super(name);
    }

    /**
     * The constructor creates new ActionGroupAction instance.
     */
    @NotApi(reason =
            "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ActionGroupAction() {
        // Creates a group with an empty label.
        this("");
    }

    /**
     * Adds the action to the group.
     * 
     * @param action
     *            the action.
     */
    @NotApi(reason =
            "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void addAction(Action action) {
        actions.add(action);
    }

    /**
     * Invoked when an action occurs.
     * 
     * @param event
     *            the event.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        Action a;

        // An exception from one action stops the ones after it.
        for (Iterator i = actions.iterator(); i.hasNext();) {
            a = (Action) i.next();
            a.actionPerformed(event);
        }
    }
}
