package edu.melnerix.dlib.jqa.parser.handler;

import edu.melnerix.dlib.jqa.parser.conf.ConfigurationException;

/**
 <p>Convenience factory for instantiating <i>CriteriaHandlers</i> by class name.</p>
 
*/
public class CriteriaHandlerFactory {

 /**
  <p>Creates a new <i>criteriaHandler</i> to be used by the parser.</p>
   @param name - <i>String</i> containing the criteriaHandler class to instantiate.
   @return CriteriaHandler - <i>CriteriaHandler</i> object to be used by the parser.
   @throws ConfigurationException - <i>ConfigurationException</i> is thrown if errors occur while instantiating
                                    the CriteriaHandler
 */
 public static CriteriaHandler newCriteriaHandler(String name)
 throws ConfigurationException {

  // The named class needs a public no-argument constructor and must implement CriteriaHandler.
  CriteriaHandler handler = null;
  try {
   handler = (CriteriaHandler)Class.forName(name).newInstance();
  } catch (Exception ex) {
   String err = "Can't create handler for "+ name;
   throw new ConfigurationException(err, ex);
  }

  return handler;
 }
}
