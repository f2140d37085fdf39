/*
 * Turns a parsed query tree into a database query string using the configured mappings. A
 * top-level ASTQuery visits its children and puts their result into the mapping's query template
 * at every #{CRITERIA} anchor, while a subquery just passes its children's result up. Terms become
 * criteria text built by a handler chosen per field, and operators become the database's spelling
 * of and, or and not. All lookups go through the JQAConfig singleton keyed by queryType, so that
 * mapping must exist before any visit.
 */
package edu.melnerix.dlib.jqa.parser.visitor;

import edu.melnerix.dlib.jqa.parser.ASTOperator;
import edu.melnerix.dlib.jqa.parser.ASTQuery;
import edu.melnerix.dlib.jqa.parser.ASTTerm;
import edu.melnerix.dlib.jqa.parser.ParserConstants;
import edu.melnerix.dlib.jqa.parser.conf.ConfigurationException;
import edu.melnerix.dlib.jqa.parser.conf.CriteriaMappingConfig;
import edu.melnerix.dlib.jqa.parser.conf.DatabaseConfig;
import edu.melnerix.dlib.jqa.parser.conf.JQAConfig;
import edu.melnerix.dlib.jqa.parser.conf.QueryMappingConfig;
import edu.melnerix.dlib.jqa.parser.handler.CriteriaHandler;
import edu.melnerix.dlib.jqa.parser.handler.CriteriaHandlerFactory;
import edu.melnerix.dlib.jqa.parser.handler.HandlerException;
import edu.melnerix.dlib.jqa.util.TextUtil;

public class BuildQueryVisitor extends RecursiveVisitor {
    
    /**
     * Name of the query mapping that selects the template, default field and operator, per-field
     * criteria handlers and database config.
     */
    private String queryType;
    
    public BuildQueryVisitor() {
        queryType = JQAConfig.instance().getDefaultQueryMapping();
    }
    
    public BuildQueryVisitor(String queryType) {
        this.queryType = queryType;
    }
    
    public Object visit(ASTOperator node, Object data) {
        // The database config is looked up again on every operator visit, so operator spelling
        // follows whatever database the current queryType names.
        String dbType = JQAConfig.instance().getQueryMappingConfig(
                queryType).getDbConfig();
        DatabaseConfig dbConf = JQAConfig.instance().getDatabaseConfig(dbType);
        // kind 0 (clauses side by side) maps to the default operator
        switch (node.getOperator()) {
            case 0 : 
                data = dbConf.getOperator(JQAConfig.instance().getQueryMappingConfig(
                        queryType).getDefaultOperator());
                break;
            case ParserConstants.AND :
                data = dbConf.getOperator("and");
                break;
            case ParserConstants.OR :
                data = dbConf.getOperator("or");
                break;
            case ParserConstants.NOT :
                data = dbConf.getOperator("not");
                break;
            // Any other operator kind returns the incoming data unchanged.
            default : ;
        }
        return data;
    }
    
    public Object visit(ASTTerm node, Object data) {
        String criteria = null;
        QueryMappingConfig qmc = 
            JQAConfig.instance().getQueryMappingConfig(queryType);
        String field;
        if (null != node.getField()) {
            field = node.getField();
        } else {
            // A term without a field, such as a bare word, falls back to the mapping's default
            // field.
            field = qmc.getDefaultField();
        }
        // a field without a criteria mapping is left out, like a failing term
        CriteriaMappingConfig cmc = qmc.getCriteriaMappingConfig(field);
        if (null == cmc) {
            return null;
        }
        String handlerName = cmc.getHandler();
        // A new handler is created for each term and set up with init before buildCriteria;
        // configuration or handler errors leave criteria null, so the term yields null.
        try {
            CriteriaHandler handler = 
                CriteriaHandlerFactory.newCriteriaHandler(handlerName);
            handler.init();
            criteria = handler.buildCriteria(node,queryType);
            handler.destroy();
        } catch (ConfigurationException cex) {
        } catch (HandlerException hex) {
        }
         return criteria;            
    }
    
    public Object visit(ASTQuery node, Object data) {
        String query;
        if (!node.isSubquery()) {
            QueryMappingConfig qmc = 
                JQAConfig.instance().getQueryMappingConfig(queryType);
            query = qmc.getQuery();
            // The children's combined result is cast to String for the anchor replacement, so it
            // must be a String or null.
            data = node.childrenAccept(this, null);
            return TextUtil.replaceAnchor(query, "#{CRITERIA}", 
                    (String)data);
        }

        data = node.childrenAccept(this, null);
        return data;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

}
