/*
 * Pairs one page of categories with the total page count; more pages remain while the current page
 * is below totalPages, so page 2 of 2 is the last.
 */
package com.pbpagez.libdroid.model.response;

import com.pbpagez.libdroid.model.category.Category;

import java.util.List;

/** One page of categories with the X-WP-TotalPages header value. */
public class CategoryResponse {
    private final List<Category> categories;
    private final int totalPages;

    public CategoryResponse(List<Category> categories, int totalPages) {
        this.categories = categories;
        this.totalPages = totalPages;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
