package edu.melnerix.dlib.jqa.parser.conf;

/**
* Thrown when the configuration can't be read or holds mistakes.
*/
public class ConfigurationException extends Exception {

  public ConfigurationException(String message) {
    super(message);
  }

  public ConfigurationException(String message, Throwable cause) {
    super(message, cause);
  }
}
