package ielm.connector.util;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Provides general file construction information.
 *
 */
public class FileTool
{
    // java.util.logging Logger
    private static final Logger SLOGGER = Logger.getLogger( "FileTool" );

    /**
     * Ensure that the path parameter is formatted appropriately (uniformly), by
     * returning it so that it does or does not contain a forward slash ("/") at
     * the end of the path.
     *
	 * @param path - a String containing the path to adjust as needed
	 * @param ensure_path_ends_with_slash - a boolean indicating to return a
	 *     path ending with (true) or without (false) a terminating forward
	 *     slash ("/")
	 *
	 * @return String - the resulting path
     */
    public static String getPath( String path, boolean ensure_path_ends_with_slash )
    {
        /*
         * Check parameters
         */
        if ((path == null) || (path.equals( "" ) == true))
        {
            // A null or empty path is treated as no path at all. The result is the root "/" when a
            // slash is wanted and "" otherwise, so callers asking for a slash never get an empty
            // string.
            if (ensure_path_ends_with_slash == true)
            {
                return "/";
            }
            else
            {
                return "";
            }
        }

        /*
         * Process and return the path.
         */

        // ...Path ends with "/"?
        if (path.endsWith( "/" ) == true)
        {
            // Only one trailing slash is handled. "a/b//" with false becomes "a/b/", and with true
            // it stays "a/b//".
            if (ensure_path_ends_with_slash == true)
            {
                // ...Path should ends with "/". Path already ends with "/",
                //  so return path unchanged.
                return path;
            }
            else
            {
                // ...Path should not end with "/". Chop off the last "/".
                return path.substring( 0, path.length() - 1 );
            }
        }
        else
        {
            // A path without a trailing slash gains exactly one, so "a/b" becomes "a/b/". Only "/"
            // counts as a slash, so a path ending in a backslash still gets "/" appended.
            if (ensure_path_ends_with_slash == true)
            {
                // ...Path should end with "/". Add a "/" to the end and
                //  return result.
                return (path + "/");
            }
            else
            {
                // ...Path should not end with "/". Path does not end with
                //  "/", so return path unchanged.
                return path;
            }
        }
    }


    /**
     * Return the last modified timestamp of the file given by the parameter.
     *
     * @param file - the file to retrieve the last modified timestamp
     * @param error_value - the value of the timestamp to be returned if the
     *     file's last modified timestamp cannot be determined, perhaps because
     *     an error occurred reading the file, or the file does not exist, etc.
     *
     * @return long - the timestamp of the last time the file was modified
     *     (saved), as measured in milliseconds since January 1, 1970 GMT. If
     *     the file's last modified timestamp cannot be determined, perhaps
     *     because an error occurred reading the file, the parameter
     *     error_value will be returned.
     *
     * @see Date
     */
    public static long getLastModifiedTimestamp( File file, long error_value )
    {
        // Check parameters
        if (isFileReadable( file ) == false)
        {
            // This check also rejects directories and missing files, so they yield error_value
            // rather than a timestamp. A null file is logged here and again inside isFileReadable.
            String log_text_parameters = "file=" + file;
            String log_text = "Error occurred reading file: " + file;
            // Every failure logs twice: the parameters at INFO and the reason at SEVERE, both with
            // the same connector prefix.
            SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters );
            SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text );
            return error_value;
        }

        // Process and return the last modified timestamp of the file. A 0L
        //  return value indicates that the last modified timestamp could not be
        //  determined, ordinarily because an error occurred reading the file.
        try
        {
            // The file may change between the check above and this call. If it disappears,
            // lastModified() returns 0L, and that 0L is passed back as is rather than replaced by
            // error_value.
            return file.lastModified();
        }
        catch (SecurityException se)
        {
            // SecurityException must be caught before Exception, because the reverse order would
            // make this clause unreachable and fail to compile. It gets its own "Error:" log text.
            String log_text_parameters = "file=" + file;
            String log_text = "Error: " + se.getClass().getName() + " [" + se.getMessage() + "] occurred reading last modified timestamp of file: " + file;
            SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters );
            SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text );
            return error_value;
        }
        catch (Exception e)
        {
            String log_text_parameters = "file=" + file;
            String log_text = "Exception: " + e.getClass().getName() + " [" + e.getMessage() + "] occurred reading last modified timestamp of file: " + file;

            SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters );
            SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text );
            return error_value;
        }
    }


    /**
     * Determines and returns whether the file's path and filename indicates
     * whether it is a normal file that can be exists and be read. A file must
     * not be a directory, but must be following common convention a normal
     * file, not file handling pipes, etc.
     *
     * @param file - the file object whose readability is to be determined
     *
     * @return boolean - indicates whether the file exists and is a normal file
     *     that can be read; false is returned if the parameter's pathname
     *     indicates it is not a normal file that can be read
     */
    public static boolean isFileReadable( File file )
    {
        // Check parameters
        if (file == null)
        {
            String log_text_parameters = "file=" + file;
            String log_text = "Error: Invalid parameters!";
            SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters );
            SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text );
            return false;
        }

        // Determine whether the file exists, is a normal file and can be read.
        //  Any error while checking yields false.
        boolean result;
        try
        {
            // The checks short-circuit in order, so canRead() is only asked of an existing regular
            // file. Directories and other non-regular entries give false.
            result = ((file.exists() == true) && (file.isFile() == true) && (file.canRead() == true)) ? true : false;
        }
        catch (SecurityException se)
        {
            // Unlike a null argument, a failure while checking is not logged. It only turns into
            // false.
            result = false;
        }
        catch (Exception e)
        {
            result = false;
        }

        return result;
    }


    /**
     * Determines and returns whether the filename indicates whether it can be
     * read as a normal file that can be exists and be read. A file must not be
     * a directory, but must be following common convention a normal file, not
     * file handling pipes, etc.
     *
     * @param filename - pathname of the file to check for readability
     *
     * @return boolean - indicates whether the file exists and is a normal file
     *     that can be read; false is returned if the parameter's pathname
     *     indicates it is not a normal file that can be read
     */
    public static boolean isFileReadable( String filename )
    {
        // Check parameters
        if ((filename == null) || (filename.equals( "" ) == true))
        {
            // An empty name is rejected with the same log text as null, before any File is built.
            String log_text_parameters = "filename=" + filename;
            String log_text = "Error: Invalid parameters!";
            SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters );
            SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text );
            return false;
        }

        // ...Determine whether the file exists, is a normal file and can be
        //  read. Any error while checking yields false.
        boolean result;
        // A relative filename resolves against the current working directory, as File does.
        try
        {
            // ...Open a reference the file
            File file = new File( filename );

            // ...Determine if the file may be read
            result = ((file.exists() == true) && (file.isFile() == true) && (file.canRead() == true)) ? true : false;
        }
        catch (SecurityException se)
        {
            result = false;
        }
        catch (Exception e)
        {
            result = false;
        }

        return result;
    }


    /**
     * Determines and returns whether the parameter indicates whether it is a
     * path to a directory that exists and can be read. Note that a general
     * File object cannot be assumed to be a path if a normal file exists and
     * is a directory (which actually follows operating system convention).
     *
     * @param path - the file object whose path readability is to be determined
     *
     * @return boolean - indicates whether the path exists and is a directory
     *     that can be read; false is returned if the parameter's pathname
     *     indicates it is not a directory that can be read
     */
    public static boolean isPathReadable( File path )
    {
        // Check parameters
        if (path == null)
        {
            String log_text_parameters = "path=" + path;
            String log_text = "Error: Invalid parameters!";
            SLOGGER.log( Level.INFO, "(iELM-Navigation Connector) called: " + log_text_parameters );
            SLOGGER.log( Level.SEVERE, "(iELM-Navigation Connector) called: " + log_text );
            return false;
        }

        // ...Determine whether the path exists, is a directory and can be
        //  read. Any error while checking yields false.
        boolean result;
        try
        {
            // Here isDirectory() takes the place of isFile(), so an existing readable regular file
            // gives false.
            result = ((path.exists() == true) && (path.isDirectory() == true) && (path.canRead() == true)) ? true : false;
        }
        catch (SecurityException se)
        {
            // Errors during the check are not logged, matching isFileReadable.
            result = false;
        }
        catch (Exception e)
        {
            result = false;
        }

        return result;
    }
}
