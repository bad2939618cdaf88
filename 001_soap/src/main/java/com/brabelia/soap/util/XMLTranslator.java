package com.brabelia.soap.util;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Translates the XML schemas the server returns into one XML document.
 */
public class XMLTranslator {

    private static final String SCHEMAS_ELEMENT = "xmlSchemas"; //$NON-NLS-1$

    /**
     * Puts each schema document of the list (as text) under the given element, or under a new
     * xmlSchemas element when it is null, and returns that element.
     */
    public Element translateXMLSchemas(Element parent, List schemas) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        if (parent == null) {
            Document doc = builder.newDocument();
            parent = doc.createElement(SCHEMAS_ELEMENT);
            doc.appendChild(parent);
        }
        for (Iterator i = schemas.iterator(); i.hasNext();) {
            Document schema = builder.parse(new InputSource(new StringReader(i.next().toString())));
            parent.appendChild(parent.getOwnerDocument().importNode(schema.getDocumentElement(), true));
        }
        return parent;
    }

    public String translateElementToString(Element element) throws Exception {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes"); //$NON-NLS-1$
        StringWriter out = new StringWriter();
        transformer.transform(new DOMSource(element), new StreamResult(out));
        return out.toString();
    }
}
