/*
 * Checks that Configurator loads an XML configuration into the shared JQAConfig singleton and that
 * its parts read back as written: query mappings, operators, wildcards, stopwords, escapes,
 * per-field criteria and ranges. Other tests cover schema validation, the gathering of several
 * mistakes into one message, and a database config cloned from another. The configuration is
 * process-wide, so each test starts by clearing it.
 */
package edu.melnerix.dlib.jqa.parser.conf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class ConfiguratorTest {

    /**
     * Turning the relative path into a file URI makes it absolute, resolved against the directory
     * the tests run from.
     */
    private static final String SCHEMA = new File("src/test/resources/config.xsd").toURI().toString();

    @Before
    public void clean() {
        // JQAConfig.instance() is shared, so clearing it before every test keeps one test's
        // configuration from leaking into the next.
        JQAConfig.clean();
    }

    @Test
    public void configuresFromFile() throws ConfigurationException {
        Configurator.configure("examples/parserConfig.xml");
        JQAConfig config = JQAConfig.instance();
        QueryMappingConfig qmc = config.getDefaultQueryMappingConfig();
        assertEquals("books", config.getDefaultQueryMapping());
        assertEquals("SELECT * FROM books WHERE #{CRITERIA}", qmc.getQuery());
        assertEquals("title", qmc.getDefaultField());
        assertEquals("and", qmc.getDefaultOperator());
        // Operators are looked up by their lowercase word and give the SQL text, so not maps to
        // AND NOT.
        assertEquals("AND NOT", qmc.getOperator("not"));
        assertEquals("_", qmc.getSingleWildcard());
        assertEquals("%", qmc.getMultiWildcard());
        assertEquals(Arrays.asList(new String[] { "a", "the" }), qmc.getStopwordList());
        assertEquals("''", qmc.getEscapeCharMap().get(new Character('\'')));
        CriteriaMappingConfig title = qmc.getDefaultCriteriaMappingConfig();
        assertEquals("edu.melnerix.dlib.jqa.parser.handler.DefaultHandler", title.getHandler());
        // getCriteriaConfig returns a general type that is cast by case: the null case is a plain
        // Criteria, and the range cases are RangeCriteria with extra min-only and max-only texts
        // for open-ended ranges.
        assertEquals("title IS NULL", ((Criteria)title.getCriteriaConfig("null")).getText());
        CriteriaMappingConfig year = qmc.getCriteriaMappingConfig("year");
        RangeCriteria incl = (RangeCriteria)year.getCriteriaConfig("inclusive");
        assertEquals("year BETWEEN #{MIN} AND #{MAX}", incl.getText());
        assertEquals("year >= #{MIN}", incl.getMinOnly());
        assertEquals("year < #{MAX}", ((RangeCriteria)year.getCriteriaConfig("exclusive")).getMaxOnly());
    }

    @Test
    public void schemaRejectsFile() throws ConfigurationException {
        // The example file passes the same schema, so the failure below comes from the test file
        // itself, and its message names the element queryMappings.
        Configurator.configure(new File("examples/parserConfig.xml"), SCHEMA);
        try {
            Configurator.configure(new File("src/test/resources/testConfig.xml"), SCHEMA);
            fail();
        } catch (ConfigurationException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().indexOf("queryMappings") >= 0);
        }
    }

    @Test
    public void mistakesAreReportedThenGoodFileConfigures() throws ConfigurationException {
        try {
            Configurator.configure("src/test/resources/badRoot.xml");
            fail();
        } catch (ConfigurationException expected) {
            // Each reported mistake ends with a newline, even when it is the only one.
            assertEquals("DOM element is not a <parserConfig> element\n", expected.getMessage());
        }
        try {
            Configurator.configure("src/test/resources/mistakes.xml");
            fail();
        } catch (ConfigurationException expected) {
            // All three mistakes arrive in one exception, one per line, so reading goes on after
            // the first mistake instead of stopping.
            assertEquals("Wrong tag name: <word>\nEscapeChar must be a single char\n"
                + "No databaseConfig found when try to clone nosuch\n", expected.getMessage());
        }
        // A failed configure does not block a later good one from succeeding and setting the
        // default mapping.
        Configurator.configure("examples/parserConfig.xml");
        assertEquals("books", JQAConfig.instance().getDefaultQueryMapping());
    }

    @Test
    public void cloneTakesWhatItDoesNotOverride() throws ConfigurationException {
        Configurator.configure("src/test/resources/testConfig.xml");
        DatabaseConfig clone = JQAConfig.instance().getDatabaseConfig("sql2");
        // sql2 reads || for or and null for not, and it also has the % wildcard, the stopword list
        // and the NEAR escape word.
        assertEquals("||", clone.getOperator("or"));
        assertEquals(null, clone.getOperator("not"));
        assertEquals("%", clone.getMultiWildcard());
        assertEquals(Arrays.asList(new String[] { "the" }), clone.getStopwordList());
        assertEquals("{near}", clone.getEscapeWordMap().get("NEAR"));
    }
}
