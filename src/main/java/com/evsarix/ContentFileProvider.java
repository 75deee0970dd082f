/*
 * Inherits all FileProvider behaviour unchanged under its own class name.
 */
package com.evsarix;

import androidx.core.content.FileProvider;

public class ContentFileProvider extends FileProvider {

}
