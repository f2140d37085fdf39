package edu.melnerix.dlib.jqa.util;

import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility methods for looking up elements and text in DOM documents.
 */
public class XMLUtil {
    
    public XMLUtil() {
    }

    /**
     * determine whether a given node is an Element.
     */
    public static  boolean isElement(Node node) {
        return (node.getNodeType() == Node.ELEMENT_NODE);
    }
    
    public static  boolean isTextNode(Node node) {
        return (node.getNodeType() == Node.TEXT_NODE);
    }

    
    /**
     * Finds the element first occurring within the document with the
     * given tag name.
     */
    public static  Element getElement(Document doc, String tag) 
            {
        // The Document variants search from the root element, so the root itself can match.
        Element root = doc.getDocumentElement();
        return getElement(root, tag);
    }

    /**
     * Finds the <code>index</code>th element within the document with the
     * given tag name.
     */
    public static  Element getElement(Document doc,  String tag, int index) 
            {
        Element root = doc.getDocumentElement();
        return getElement(root, tag, index);
    }
    /**
     * Gets a collection of all the elements matching the given tag.
     */
    public static  Collection getElements(Document doc,  String tag) 
            {
        return getElements(doc.getDocumentElement(), tag);
    }

    /**
     * Finds the element if it occurs within the document with the
     * given tag name and attribute value.
     */
    public static  Element getElement(Document doc, String tag, 
                 String attName,  String value)  {
        return getElement(doc.getDocumentElement(), tag, attName, value);
    }
    
    /**
     * recursively finds the element first occurring within the child 
     * nodes of the given <code>Element</code>
     */
    public static  Element getElement(Element el, String tag) 
            {
        // This is a depth-first search in document order that includes el itself, so the first
        // match in document order wins.
        if (el.getTagName().equals(tag)) {
            return el;
        } else {
            NodeList list = el.getChildNodes();
            Node node = null;
            Element target = null;
            for (int i = 0; i < list.getLength(); i++) {
                node = list.item(i);
                if (isElement(node)) {
                    target = getElement((Element) node, tag);
                    if (target != null) {
                        return target;
                    }
                    /**
                     * null will be returned only if there is no child that
                     * qualifies. So go to next child.
                     */
                }
            }
            /** no child or grand-child etc has the tag, so return null */
            return target;
        }
    }
    
    /**
     * finds the <code>index</code>th element matching the given tag.
     *  
     * @param el <code>Element</code> to search within
     * @param tag tag name to search for
     * @param index <code>index</code>th occurrence to find
     * @return <code>index</code>th <code>Element</code> who's tag matches
     *          <code>tag</code>
     */
    public static  Element  getElement(Element el, String tag, int index) 
            {
        Collection els = getElements(el, tag);
        // The index is zero-based in document order. Out of range throws
        // ArrayIndexOutOfBoundsException rather than returning null.
        return (Element) els.toArray()[index];
    }

    /**
     * gets a collection of all the elements matching the given tag.
     */
    public static  Collection  getElements(Element el,  String tag) 
            {
        // The result is never null and is empty when nothing matches. It is in document order,
        // with el first if it matches.
        ArrayList coll = new ArrayList();
        if (tag.equals(el.getTagName())) {
            coll.add(el);
        }
        NodeList list = el.getChildNodes();
        Node node = null;
        for (int i = 0; i < list.getLength(); i++) {
            node = list.item(i);
            if (isElement(node)) {
                Collection childColl = getElements((Element)node, tag);
                coll.addAll(childColl);
            }
        }
        return coll;
    }
    
    /**
     * finds the element if it occurs within the child nodes of the given
     * <code>Element</code> with the given attribute.
     * @return null if no Element matches the given tag and attribute.
     */
    public static  Element  getElement(Element el, String tag, 
                    String attName,  String attValue) 
            {
        // DOM getAttribute returns "" for a missing attribute, so an empty attValue matches
        // elements that lack it. A null attValue throws NullPointerException.
        if ((el.getTagName().equals(tag))
                && attValue.equals(el.getAttribute(attName))) {
            return el;
        } else {
            NodeList list = el.getChildNodes();
            Node node = null;
            Element target = null;
            for (int i = 0; i < list.getLength(); i++) {
                node = list.item(i);
                if (isElement(node)) {
                    target = getElement((Element) node, tag, attName, attValue);
                    if (target != null) {
                        return target;
                    }
                    /**
                     * null will be returned only if there is no child that
                     * qualifies. So go to next child.
                     */
                }
            }
            /** no child or grand-child etc matches,
             * so return null
             */ 
            return target;
        }
    }
    
    public static  String  getTextValue(Element element)
            {
        String text = null;
        NodeList children = element.getChildNodes();
        int length = children.getLength();
        // Text is returned only when the single child is a Text node. Empty elements, child
        // elements, comments, or CDATA sections (not TEXT_NODE) give null. The value is not
        // trimmed.
        if (length == 1 && isTextNode(children.item(0))) {
                text = children.item(0).getNodeValue();
        }
        return text;
    }
}
