/*
 * Holds one token string, readable inside the package only.
 */
package com.lanretix.android.lola.secure;

/** A token issued by AST, to import. */
public class ImportParam {
    final String astToken;

    public ImportParam(String astToken) {
        this.astToken = astToken;
    }
}
