/*
 * Base for the parser visitors: start, query, clause and plain nodes just visit their children,
 * and each subclass decides what terms and operators produce.
 */
package edu.melnerix.dlib.jqa.parser.visitor;

import edu.melnerix.dlib.jqa.parser.ASTClause;
import edu.melnerix.dlib.jqa.parser.ASTOperator;
import edu.melnerix.dlib.jqa.parser.ASTQuery;
import edu.melnerix.dlib.jqa.parser.ASTStart;
import edu.melnerix.dlib.jqa.parser.ASTTerm;
import edu.melnerix.dlib.jqa.parser.ParserVisitor;
import edu.melnerix.dlib.jqa.parser.SimpleNode;

public abstract class RecursiveVisitor implements ParserVisitor {
    
    /**
     * Incoming data is not handed down, so children always get null; the value childrenAccept
     * returns becomes this node's result.
     */
    public Object visit(SimpleNode node, Object data) {
        data = node.childrenAccept(this, null);
        return data;
    }
    
    public Object visit(ASTStart node, Object data) {
        data = node.childrenAccept(this, null);
        return data;
    }
    
    public Object visit(ASTQuery node, Object data) {
        data = node.childrenAccept(this, null);
        return data;
    }
    
    public Object visit(ASTClause node, Object data) {
        data = node.childrenAccept(this, null);
        return data;
    }
    
    public abstract Object visit(ASTTerm node, Object data);

    public abstract Object visit(ASTOperator node, Object data);
}
