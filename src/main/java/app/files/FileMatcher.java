/*
 * Declares one callback that decides, for each File, whether to accept it.
 */
package app.files;

import java.io.File;

public interface FileMatcher
{
    boolean accept(File path);
}
