/*
 * Checks the text helpers that turn query terms into SQL and the XML helpers that read the
 * configuration, each with small literal inputs and expected outputs.
 */
package edu.melnerix.dlib.jqa.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class UtilTest {

    @Test
    public void textUtil() {
        HashMap chars = new HashMap();
        chars.put(new Character('\''), "''");
        HashMap words = new HashMap();
        words.put("NEAR", "{near}");
        // A backslash marks only the next char, so a doubled backslash leaves one backslash and an
        // escaped parenthesis leaves the parenthesis.
        assertEquals("a\\b(c)", TextUtil.discardEscapeChar("a\\\\b\\(c\\)"));
        // Mapped chars are replaced whether or not they are escaped, and an escape before an
        // unmapped char is dropped, as with the parenthesis here.
        assertEquals("O''Re(ly''", TextUtil.replaceEscapeChar("O\\'Re\\(ly'", chars));
        chars.put(new Character('%'), "\\%%");
        // A trailing lone backslash is kept, and a replacement that contains the mapped char is
        // not replaced again.
        assertEquals("\\%%\\%%\\%%a\\", TextUtil.replaceEscapeChar("%%%a\\", chars));
        // Word matching ignores case, so near and Near both map through the key NEAR.
        assertEquals("in {near} {near}", TextUtil.replaceEscapeWord("in near Near", words));
        // An escaped star stays as written, backslash included.
        assertEquals("_a%b\\*", TextUtil.replaceWildcard("?a*b\\*", "_", "%"));
        assertEquals("x = 1 OR x = 1", TextUtil.replaceAnchor("x = #{T} OR x = #{T}", "#{T}", "1"));
        // Stopword checks trim the word and ignore case, and a null list means there are no
        // stopwords.
        assertTrue(TextUtil.isStopword(" The ", Arrays.asList(new String[] { "a", "the" })));
        assertFalse(TextUtil.isStopword("the", null));
        // quote trims text and wraps it when it holds a space, leaves text that is already quoted
        // alone, and leaves a single word bare.
        assertEquals("\"a b\"", TextUtil.quote(" a b "));
        assertEquals("\"a b\"", TextUtil.quote("\"a b\""));
        assertEquals("ab", TextUtil.quote("ab"));
        assertTrue(TextUtil.isParenNeeded("(a or b)"));
        assertFalse(TextUtil.isParenNeeded("(ab)"));
    }

    @Test
    public void xmlUtil() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse("examples/parserConfig.xml");
        assertEquals("title", XMLUtil.getElement(doc, "queryMapping", "name", "books")
            .getAttribute("defaultField"));
        assertEquals(2, XMLUtil.getElements(doc, "criteriaMapping").size());
        // The index counts from zero, so index 1 gives the second stopword.
        assertEquals("the", XMLUtil.getTextValue(XMLUtil.getElement(doc, "stopword", 1)));
        assertEquals("_", XMLUtil.getTextValue(XMLUtil.getElement(doc, "singleWildcard")));
        assertNull(XMLUtil.getElement(doc, "nosuch"));
        // A missing element and the stopwords element, which has no text of its own, both give
        // null.
        assertNull(XMLUtil.getTextValue(XMLUtil.getElement(doc, "stopwords")));
    }
}
