/*
 * Renders a parsed query back to query-language text. Terms come back as field:term or a bare
 * term, wrapped in double quotes when TextUtil.quote finds an inner space and no surrounding
 * quotes, and operators come back as lowercase keywords.
 */
package edu.melnerix.dlib.jqa.parser.visitor;

import edu.melnerix.dlib.jqa.parser.ASTOperator;
import edu.melnerix.dlib.jqa.parser.ASTTerm;
import edu.melnerix.dlib.jqa.parser.ParserConstants;
import edu.melnerix.dlib.jqa.util.TextUtil;

public class QueryDumpVisitor extends RecursiveVisitor {
    
    public Object visit(ASTTerm node, Object data) {
        String term = node.getTerm();
        
        term = TextUtil.quote(term);
        
        if (null == node.getField()) {
            return term;
        } else {
            return node.getField() + ":" + term;
        }
    }

    /**
     * @see edu.melnerix.dlib.jqa.parser.visitor.RecursiveVisitor#visit(edu.melnerix.dlib.jqa.parser.ASTOperator, java.lang.Object)
     */
    public Object visit(ASTOperator node, Object data) {
        switch (node.getOperator()) {
            case ParserConstants.AND : 
                return "and";
            case ParserConstants.OR :
                return "or";
            case ParserConstants.NOT :
                return "not";
        }
        // Kind 0 (side-by-side clauses) and any other operator yield an empty string.
        return "";
    }
    

}
