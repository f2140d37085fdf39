/*
 * Checks the SQL text that BuildQueryVisitor builds from parsed queries under a loaded
 * configuration. Each build configures from a file, parses the query and visits the tree with an
 * empty string as the starting data, and the result is the mapping's query with its criteria
 * placeholder filled in. The cases cover ranges, wildcards, grouping, null criteria, escaping,
 * stopwords, a named mapping, a caller's own handler, and terms that are dropped.
 */
package edu.melnerix.dlib.jqa.parser.visitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import edu.melnerix.dlib.jqa.parser.ASTTerm;
import edu.melnerix.dlib.jqa.parser.Parser;
import edu.melnerix.dlib.jqa.parser.ParserConstants;
import edu.melnerix.dlib.jqa.parser.conf.Configurator;
import edu.melnerix.dlib.jqa.parser.conf.JQAConfig;
import edu.melnerix.dlib.jqa.parser.handler.CriteriaAdapter;
import edu.melnerix.dlib.jqa.parser.handler.DefaultHandler;
import edu.melnerix.dlib.jqa.parser.handler.HandlerException;

import java.io.StringReader;

import org.junit.Before;
import org.junit.Test;

public class BuildQueryVisitorTest {

    /** A caller's own handler, named in testConfig.xml for the field tag. */
    public static class TagHandler extends CriteriaAdapter {
        /**
         * Upper-cases the term text, so tag:java becomes tag = 'JAVA', and the query type is not
         * read.
         */
        public String buildCriteria(ASTTerm term, String queryType) {
            return "tag = '" + term.getTerm().toUpperCase() + "'";
        }
    }

    private static final String EXAMPLE = "examples/parserConfig.xml";
    private static final String TEST = "src/test/resources/testConfig.xml";

    @Before
    public void clean() {
        // The configuration is a shared singleton, so it is cleared before each test.
        JQAConfig.clean();
    }

    private static Object build(String query, BuildQueryVisitor visitor) throws Exception {
        // The empty string is the data the visit starts with, and the returned Object is the built
        // statement.
        return new Parser(new StringReader(query)).Start().jjtAccept(visitor, "");
    }

    /** Configures from the file, then builds the query with the default mapping. */
    private static Object build(String config, String query) throws Exception {
        Configurator.configure(config);
        // The no-argument visitor uses the configuration's default query mapping.
        return build(query, new BuildQueryVisitor());
    }

    @Test
    public void buildsStatement() throws Exception {
        assertEquals("SELECT * FROM books WHERE title LIKE 'java' AND year BETWEEN 1990 AND 2000",
            build(EXAMPLE, "title:java AND year:[1990-2000]"));
    }

    @Test
    public void groupsWildcardsAndOperators() throws Exception {
        // The OR inside parentheses keeps its group, ? and * become _ and %, NOT becomes AND NOT,
        // the curly range gives strict > and <, and the trailing design* joins with the default
        // operator.
        assertEquals("SELECT * FROM books WHERE (title LIKE 'java' OR title LIKE 'j_v%') "
            + "AND NOT (year > 1990 AND year < 2000) AND title LIKE 'design%'",
            build(EXAMPLE, "(java OR j?v*) NOT year:{1990-2000} design*"));
    }

    @Test
    public void nullCriteriaAndOpenRanges() throws Exception {
        // NULL maps to the default field's null criteria, and a range missing one side uses the
        // min-only or max-only text.
        assertEquals("SELECT * FROM books WHERE title IS NULL AND year >= 1990 AND year < 2000",
            build(EXAMPLE, "NULL year:[1990-] year:{-2000}"));
    }

    @Test
    public void escapesCharsAndWords() throws Exception {
        // The escaped quote and the bare quote both become doubled quotes, and under
        // testConfig.xml the word near is replaced by its escape word.
        assertEquals("SELECT * FROM books WHERE title LIKE 'O''Reilly' OR title LIKE 'd''Arc'",
            build(EXAMPLE, "O\\'Reilly OR d'Arc"));
        assertEquals("SELECT id FROM docs WHERE body LIKE '{near}'", build(TEST, "near"));
    }

    @Test
    public void stopwordDropsWithOperatorAfterItButNotStays() throws Exception {
        // The first the is dropped together with the OR after it, so java and kotlin join by the
        // default and; the second the is dropped but the NOT after it is kept, which gives AND
        // NOT.
        assertEquals("SELECT id FROM docs WHERE body LIKE 'java' AND body LIKE 'kotlin' "
            + "AND NOT body LIKE 'go'", build(TEST, "java the OR kotlin the NOT go"));
    }

    @Test
    public void namedMappingTakesItsDefaultOperator() throws Exception {
        Configurator.configure(TEST);
        // The notes mapping has its own default operator, so the side-by-side java kotlin join
        // with ||, while the written AND gives &&.
        assertEquals("SELECT id FROM notes WHERE note = 'java' || note = 'kotlin' && note = 'go'",
            build("java kotlin AND go", new BuildQueryVisitor("notes")));
    }

    @Test
    public void ownHandlerBuildsItsField() throws Exception {
        // testConfig.xml maps the field tag to TagHandler, so that handler builds the criteria.
        assertEquals("SELECT id FROM docs WHERE tag = 'JAVA'", build(TEST, "tag:java"));
    }

    @Test
    public void failingTermsAreLeftOut() throws Exception {
        // Each of the first five terms yields no criteria and is left out with no operator left
        // over, so only java remains.
        assertEquals("SELECT id FROM docs WHERE body LIKE 'java'",
            build(TEST, "[1990] bad:x foo:x [1-2] empty:x java"));
        ASTTerm term = new ASTTerm(0);
        term.setField("foo");
        term.setTerm("x");
        term.setType(ParserConstants.TERM);
        try {
            // Called directly on the same foo field that was left out above, the handler throws
            // HandlerException.
            new DefaultHandler().buildCriteria(term, "docs");
            fail();
        } catch (HandlerException expected) {
        }
    }
}
