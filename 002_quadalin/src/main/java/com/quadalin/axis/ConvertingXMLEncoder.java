package com.quadalin.axis;

import com.quadalin.annotation.NotApi;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.axis.components.encoding.AbstractXMLEncoder;
import org.apache.axis.components.encoding.XMLEncoderFactory;

/**
 * The UTF-8 encoder of Axis's XML serialization (registered in
 * META-INF/services/org.apache.axis.components.encoding.XMLEncoder), which passes every text
 * through the added {@link Converter}s, in the order added, before escaping it.
 */
@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
public class ConvertingXMLEncoder extends AbstractXMLEncoder
{
  /** Changes a text before it is written as XML. */
  public interface Converter
  {
    String convert(String text);
  }

  private static final List<Converter> converters = new CopyOnWriteArrayList<>();

  public static void addConverter(Converter converter)
  {
    converters.add(converter);
  }

  @Override
  public String getEncoding()
  {
    return XMLEncoderFactory.ENCODING_UTF_8;
  }

  @Override
  public String encode(String text)
  {
    for (Converter converter : converters)
    {
      text = converter.convert(text);
    }
    return super.encode(text);
  }

  @Override
  public void writeEncoded(Writer writer, String text) throws IOException
  {
    writer.write(encode(text));
  }
}
