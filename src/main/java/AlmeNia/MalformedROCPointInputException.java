package AlmeNia;

/**
 * This is an exception to be thrown when / if the input points are malformed/incorrect in some way
 */
public class MalformedROCPointInputException
    extends Exception {
  public MalformedROCPointInputException() {}

  /**
   * The string becomes the exception's detail message.
   */
  public MalformedROCPointInputException(String s) {
    super(s);
  }
}
