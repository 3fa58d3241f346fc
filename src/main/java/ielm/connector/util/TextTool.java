package ielm.connector.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides tool methods to assist processing Strings of text.
 *
 */
public class TextTool
{
    // java.util.logging Logger
    private static final Logger SLOGGER = Logger.getLogger( "TextTool" );

    /**
     * Converts the first letter of the given text to uppercase.
     *
     * @param text - the text to be processed
     *
     * @return String - the processed text, with the first letter of the text
     *     string parameter to be made upper case. An empty string ("") is
     *     returned if the parameters are invalid, or text could not be
     *     processed
     */
    public static String processFirstLetterToUpperCase( String text )
    {
        // Check parameters
        if (text == null)
        {
            // Null returns "", the same as an empty input, so callers cannot tell invalid text
            // from empty text by the result.
            String log_text_parameters = "text=" + text;
            String log_text = "Error: Invalid parameters!";
            SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters );
            SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text );
            return "";

        }

        // Process and return the text.
        String result = "";
        // Empty text skips processing and returns the initial "" unchanged.
        if (text.length() >= 1)
        {
            // Only the first char is uppercased and the rest is kept as is. "hello world" becomes
            // "Hello world", and "aBC" becomes "ABC". toUpperCase() follows the default locale.
            try
            {
                /*
                 * Convert text to upper case at the first character and return result.
                 */
                result = text.substring( 0, 1 ).toUpperCase() + text.substring( 1 );
            }
            catch (IndexOutOfBoundsException iobe)
            {
                // The length check above means this index error is not expected for non-empty
                // text. Any failure still maps to "".
                String log_text_parameters = "text=" + text;
                String log_text = "Error: " + iobe.getClass().getName() + " ["
                        + iobe.getMessage() + "] occurred processing text: " + text;
                SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters );
                SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text );
                return "";
            }
            catch (Exception e)
            {
                String log_text_parameters = "text=" + text;
                String log_text = "Exception: " + e.getClass().getName() + " ["
                        + e.getMessage() + "] occurred processing text: " + text;
                SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters );
                SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text );
                return "";
            }
        }

        return result;
    }
}
