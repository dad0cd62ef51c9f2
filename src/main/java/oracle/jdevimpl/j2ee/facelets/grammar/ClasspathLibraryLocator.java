package oracle.jdevimpl.j2ee.facelets.grammar;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Set;

import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLFilenameFilter;

/**
 * ClasspathLibraryLocator is a utility to locate tag library
 * descriptors that are part of JSF tag libraries.  The
 * utility looks for all resources starting with <code>META-INF/</code>
 * and ending with <code>.taglib.xml</code>.
 */
public final class ClasspathLibraryLocator
{
  /**
   * Searches the specified classloader for tag library descriptors
   * and adds all discovered resources to the tagLibraryLocations set.
   *
   * @param classLoader classloader or resource container
   * @param tagLibraryLocations set of URLs which is filled with the full location URLs of the tag libraries
   */
  public static void search(ClassLoader classLoader, final Set<URL> tagLibraryLocations) throws IOException
  {
    // Default search: resources under "META-INF/" whose names end in ".taglib.xml".
    search(classLoader, "META-INF/", ".taglib.xml", tagLibraryLocations);
  }


  /**
   * Searches the specified classloader for tag library descriptors
   * and adds all discovered resources to the tagLibraryLocations set.
   *
   * @param classLoader classloader or resource container
   * @param prefix prefix to search for
   * @param suffix suffix to search for
   * @param tagLibraryLocations set of URLs which is filled with the full location URLs of the tag libraries
   */
  public static void search(ClassLoader classLoader,
                            String prefix,
                            final String suffix,
                            final Set<URL> tagLibraryLocations) throws IOException
  {
    URLFilenameFilter filenameFilter = new URLFilenameFilter()
    {
      // Matches on the name only, using a case-sensitive suffix comparison.
      public boolean accept(URL url, String s)
      {
        return s.endsWith(suffix);
      }
    };

    // getResources yields one URL for every classpath entry containing the prefix, so each jar or
    // directory is listed separately.
    for (Enumeration<URL> e = classLoader.getResources(prefix); e.hasMoreElements();)
    {
      URL parent = e.nextElement();

      URL[] urls = URLFileSystem.list(parent, filenameFilter);
      // A null listing is skipped, and the search continues with the next parent.
      if (urls != null)
      {
        for (URL url : urls)
        {
          // The set is added to, never cleared. URLs already present stay once.
          tagLibraryLocations.add(url);
        }
      }
    }
  }

  /**
   * Static utility; it cannot be instantiated.
   */
  private ClasspathLibraryLocator()
  {
    super();
  }
}
