import edu.melnerix.dlib.jqa.parser.ASTStart;
import edu.melnerix.dlib.jqa.parser.Parser;
import edu.melnerix.dlib.jqa.parser.conf.Configurator;
import edu.melnerix.dlib.jqa.parser.visitor.BuildQueryVisitor;

import java.io.StringReader;

/**
 * Reads the configuration named first, then prints the statement built for
 * each query that follows.
 */
public class QueryExample {

    public static void main(String[] args) throws Exception {
        Configurator.configure(args[0]);
        for (int i = 1; i < args.length; i++) {
            try {
                ASTStart start = new Parser(new StringReader(args[i])).Start();
                System.out.println(start.jjtAccept(new BuildQueryVisitor(), ""));
            } catch (Exception ex) {
                System.out.println(ex);
            }
        }
    }
}
