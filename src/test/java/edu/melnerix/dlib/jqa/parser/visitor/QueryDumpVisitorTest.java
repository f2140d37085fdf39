/*
 * Checks visitors that turn a parsed tree back into query text. QueryDumpVisitor lowercases
 * operator words and keeps the layout, and its output parses and dumps to itself again.
 * SwitchTermVisitor replaces one term in a named field, or in the default field when the field is
 * null.
 */
package edu.melnerix.dlib.jqa.parser.visitor;

import static org.junit.Assert.assertEquals;

import edu.melnerix.dlib.jqa.parser.Parser;

import java.io.StringReader;

import org.junit.Test;

public class QueryDumpVisitorTest {

    private static Object visit(String query, RecursiveVisitor visitor) throws Exception {
        return new Parser(new StringReader(query)).Start().jjtAccept(visitor, "");
    }

    @Test
    public void dumpsQueryThatParsesAgain() throws Exception {
        String dump = "title:java and (kotlin OR \"design patterns\")  year:[1990-2000] not jav*";
        String expected = "title:java and (kotlin or \"design patterns\")  year:[1990-2000] not jav*";
        assertEquals(expected, visit(dump, new QueryDumpVisitor()));
        // Side-by-side clauses print with two spaces between them, which is why the single space
        // before isbn below comes out as two.
        assertEquals(expected, visit(expected, new QueryDumpVisitor()));
    }

    @Test
    public void switchesTermInDefaultField() throws Exception {
        assertEquals("kotlin or title:java", visit("java OR title:java", new SwitchTermVisitor(null, "java", "kotlin")));
    }

    @Test
    public void switchesOnlyNamedFieldAndQuotesNewTerm() throws Exception {
        // Only title terms change: the unfielded java and isbn:java stay, the new two-word term is
        // quoted, and the quoted "java" matches as well.
        assertEquals("java or title:\"design patterns\"  isbn:java  title:\"design patterns\"",
            visit("java OR title:java isbn:java title:\"java\"",
                new SwitchTermVisitor("title", "java", "design patterns")));
    }
}
