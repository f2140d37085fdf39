package edu.melnerix.dlib.jqa.parser.visitor;

import edu.melnerix.dlib.jqa.parser.ASTOperator;
import edu.melnerix.dlib.jqa.parser.ASTTerm;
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
        // operator token kinds: 6 is "and", 7 is "or", 8 is "not"
        switch (node.getOperator()) {
            case 6 : 
                return "and";
            case 7 :
                return "or";
            case 8 :
                return "not";
        }
        return "";
    }
    

}
