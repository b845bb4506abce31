/*
 * Implemented by fragments that filter their content as DataActivity's search text changes.
 */
package com.mm.marathisongs.main.data;

public interface Searchable {
    public void search(String newText);
}
