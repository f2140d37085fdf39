/*
 * Rewrites a query, replacing oldTerm with newTerm and writing every other term back as query
 * text; operators are rendered by QueryDumpVisitor.
 */
package edu.melnerix.dlib.jqa.parser.visitor;

import edu.melnerix.dlib.jqa.parser.ASTTerm;
import edu.melnerix.dlib.jqa.parser.ParserConstants;
import edu.melnerix.dlib.jqa.util.TextUtil;

public class SwitchTermVisitor extends QueryDumpVisitor {
    
    /**
     * When null, only terms without a field are candidates; otherwise only terms whose field
     * matches case-insensitively.
     */
    private String field;
    private String oldTerm;
    private String newTerm;
    
    public SwitchTermVisitor(String field, String oldTerm, String newTerm) {
        this.field = field;
        this.oldTerm = oldTerm;
        this.newTerm = newTerm;
    }
    
    public Object visit(ASTTerm node, Object data) {
        String term = node.getTerm();
        
        // quoted term: strip the surrounding quotes before comparing
        if (node.getType() == ParserConstants.QUOTED) {
            // For example, a quoted term "Civil War " is compared as Civil War.
            term = term.substring(1, term.length() - 1).trim();
        }
        
        if (null == field) {
            if (null == node.getField()) {
                if (oldTerm.equalsIgnoreCase(term)) {
                    data = TextUtil.quote(newTerm);
                } else {
                    // Unmatched terms are written exactly as parsed, without applying quote.
                    data = node.getTerm();
                }
            } else {
                data = node.getField() + ":" + node.getTerm();
            }
        } else {
            if (null == node.getField()) {
                data = node.getTerm();
            } else if (field.equalsIgnoreCase(node.getField())) {
                if (oldTerm.equalsIgnoreCase(term)) {
                    // Example: with field title, oldTerm war and newTerm civil war, title:"War"
                    // becomes title:"civil war".
                    data = node.getField() + ":" + TextUtil.quote(newTerm);
                } else {
                    data = node.getField() + ":" + node.getTerm();
                }
            } else {
                data = node.getField() + ":" + node.getTerm();
            }
        }
        
        return data;
    }

}
