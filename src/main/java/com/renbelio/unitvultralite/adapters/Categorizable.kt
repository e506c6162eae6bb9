/*
 * Declares the id and display name that a category-like type exposes.
 */
package com.renbelio.unitvultralite.adapters

interface Categorizable {
    val categoryId: String
    val categoryName: String
}
