package unnamed;

/**
 * The XML pull parser that the rate lists are read with: kXML's.
 */
public class XmlParser extends org.kxml2.io.KXmlParser {
}
