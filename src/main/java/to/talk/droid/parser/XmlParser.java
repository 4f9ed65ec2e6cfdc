/*
 * Converts a complete XML string into an IPacket tree in one call, using a DOM parser instead of
 * the streaming pipe. The document element is converted recursively: each element becomes a Packet
 * whose prefix, if any, is split off into the namespace, whose attributes are copied with their
 * names as written, and whose content becomes either text or child packets. Nodes that are not
 * elements yield no packet.
 */
package to.talk.droid.parser;

import java.io.IOException;
import java.io.StringReader;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Parser which parses available xml and returns a packet structure with all attributes, values, etc.
 *
 */
public class XmlParser {
    /**
     * Splits qualified names at the colon: with "stream:features", part 0 "stream" becomes the
     * namespace and part 1 "features" the name.
     */
    private static final Pattern PATTERN = Pattern.compile(":");

    /**
     * Parse the given xml.
     *
     * @param xml : the xml to parse
     * @return IPacket
     */
    public static IPacket getPacketFromXml(String xml) throws IOException, SAXException, ParserConfigurationException {
        Node rootNode = getRootNode(xml);
        return makePacket(rootNode);
    }

    private static Node getRootNode(String xml) throws ParserConfigurationException, IOException, SAXException {
        // The factory is not namespace-aware by default, so node names keep the prefix that this
        // class splits itself.
        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        // never load external entities referenced by the document
        builder.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
                // An empty reader answers every external entity request, so such entities expand
                // to nothing.
                return new InputSource(new StringReader(""));
            }
        });
        InputSource src = new InputSource();
        src.setCharacterStream(new StringReader(xml));
        Document doc = builder.parse(src);
        // The document element is the root; any comment or processing instruction before it is
        // skipped.
        Node root = doc.getDocumentElement();
        return root;
    }

    private static IPacket makePacket(Node root) {
        IPacket packet;
        if (root.getNodeType() == Node.ELEMENT_NODE) {
            packet = new Packet(getNodeName(root));
            packet.setNamespace(getNamespace(root));

            if (root.hasAttributes())
                addAttributesToPacket((Element)root, packet);

            if (root.hasChildNodes()) {
                // Text is kept only when it is the sole child; in mixed content such as
                // <a>x<b/></a> the text node yields null and is dropped, leaving only child b.
                if (hasSingleTextChild(root))
                    packet.setText(root.getFirstChild().getNodeValue());
                else
                    addChildrenToPacket(root, packet);
            }
        } else {
            packet = null;
        }
        return packet;
    }

    private static String getNodeName(Node root) {
        String nodeName = root.getNodeName();
        if (nodeName.contains(":")) {
            String[] split = PATTERN.split(nodeName);
            // With more than one colon only the second part is kept: "a:b:c" gives name "b" and
            // namespace "a".
            return split[1];
        }
        return nodeName;
    }

    private static String getNamespace(Node root) {
        String nodeName = root.getNodeName();
        if (nodeName.contains(":")) {
            String[] split = PATTERN.split(nodeName);
            return split[0];
        }
        return null;
    }

    private static void addChildrenToPacket(Node root, IPacket packet) {
        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            IPacket childPacket = makePacket(children.item(i));
            // Null comes from comments, whitespace text and other nodes that are not elements,
            // which are skipped.
            if (childPacket != null)
                packet.addChild(childPacket);
        }
    }

    private static void addAttributesToPacket(Element element, IPacket packet) {
        NamedNodeMap attrs = element.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            // Names keep any prefix, so a namespace declaration is stored as an ordinary attribute
            // such as xmlns:x.
            packet.addAttribute(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
        }
    }

    private static boolean hasSingleTextChild(Node root) {
        NodeList list = root.getChildNodes();
        return list.getLength() == 1 && (root.getFirstChild().getNodeType() == Node.TEXT_NODE
                || root.getFirstChild().getNodeType() == Node.CDATA_SECTION_NODE);
    }
}
