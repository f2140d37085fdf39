/*
 * Checks the shape of the parser's tree by printing each parsed query as nested text and comparing
 * it with a fixed string. The tree helper walks the nodes depth first and adds a term's field,
 * text and kind or an operator's kind, so one string covers structure and token kinds together.
 * The tests cover grouping, term kinds, operator spellings, and inputs that must end in
 * ParseException.
 */
package edu.melnerix.dlib.jqa.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.StringReader;

import org.junit.Test;

public class ParserTest {

    /** The tree as text: node names, a term's field, text and kind, an operator's kind. */
    private static String tree(Node node) {
        // node.toString() gives the node name seen in the expected strings, such as Start, Query
        // or Clause.
        StringBuffer sb = new StringBuffer(node.toString());
        if (node instanceof ASTTerm) {
            ASTTerm term = (ASTTerm)node;
            sb.append(" ").append(term.getField()).append(":").append(term.getTerm())
                .append(" ").append(term.getType());
        } else if (node instanceof ASTOperator) {
            sb.append(" ").append(((ASTOperator)node).getOperator());
        }
        // Leaf nodes get no parentheses, and a node with children prints them comma separated
        // inside one pair, so "Clause(Term null:a 12)" is a clause with one term child.
        if (node.jjtGetNumChildren() > 0) {
            sb.append("(");
            for (int i = 0; i < node.jjtGetNumChildren(); i++) {
                sb.append(i > 0 ? ", " : "").append(tree(node.jjtGetChild(i)));
            }
            sb.append(")");
        }
        return sb.toString();
    }

    private static String parse(String query) throws ParseException {
        return tree(new Parser(new StringReader(query)).Start());
    }

    @Test
    public void parsesQueryIntoTree() throws ParseException {
        // A parenthesised group becomes a Clause that holds its own Query, and a term with no
        // field prints its field as null.
        assertEquals("Start(Query(Clause(Term title:java 12), Operator 6, "
            + "Clause(Query(Clause(Term null:a 12), Operator 7, Clause(Term null:b 12)))))",
            parse("title:java AND (a OR b)"));
    }

    @Test
    public void termsGetTheirKindAndSideBySideClausesOperatorZero() throws ParseException {
        // Clauses written side by side with no operator get an Operator node of kind 0 between
        // them, and a quoted phrase, a trailing star, mixed ? and *, a square range, a curly range
        // and an escaped quote each give the term a different kind.
        assertEquals("Start(Query(Clause(Term title:\"design patterns\" 17), Operator 0, "
            + "Clause(Term null:jav* 13), Operator 0, Clause(Term null:j?v*a 14), Operator 0, "
            + "Clause(Term year:[1990-2000] 15), Operator 0, Clause(Term year:{1990-2000} 16), "
            + "Operator 0, Clause(Term null:O\\'Reilly 12)))",
            parse("title:\"design patterns\" jav* j?v*a year:[1990-2000] year:{1990-2000} O\\'Reilly"));
    }

    @Test
    public void operatorsParseInAnyCaseAndAsSymbols() throws ParseException {
        // Operator words match in any case and share kinds with their symbols: and and && give 6,
        // Or and || give 7, not and ! give 8.
        assertEquals("Start(Query(Clause(Term null:a 12), Operator 6, Clause(Term null:b 12), "
            + "Operator 7, Clause(Term null:c 12), Operator 8, Clause(Term null:d 12), "
            + "Operator 6, Clause(Term null:e 12), Operator 7, Clause(Term null:f 12), "
            + "Operator 8, Clause(Term null:g 12)))",
            parse("a and b Or c not d && e || f ! g"));
    }

    @Test
    public void syntaxErrorsEndInParseException() {
        // Each query breaks a different rule: empty input, an unclosed or unopened parenthesis, a
        // trailing operator, a field with no term, and a stray bracket.
        String[] queries = { "", "(java", "java)", "java AND", "title:", "java]" };
        for (int i = 0; i < queries.length; i++) {
            try {
                parse(queries[i]);
                // Reached only when parse returns, so any of these queries that parses fails the
                // test.
                fail("parsed: " + queries[i]);
            } catch (ParseException expected) {
            }
        }
    }
}
