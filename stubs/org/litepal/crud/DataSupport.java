// Stand-in for LitePal's DataSupport (no registry serves it): the base of models the app keeps.
package org.litepal.crud;

/**
 * The class is empty here, while LitePal's DataSupport gives models save, delete and query
 * methods.
 */
public class DataSupport {
}
