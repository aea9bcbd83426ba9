package com.pbpagez.libdroid.model.response;

import com.pbpagez.libdroid.model.category.Category;

import java.util.List;

/** One page of categories with the X-WP-TotalPages / X-WP-Total header values. */
public class CategoryResponse {
    private final List<Category> categories;
    private final int totalPages;
    private final int total;

    public CategoryResponse(List<Category> categories, int totalPages, int total) {
        this.categories = categories;
        this.totalPages = totalPages;
        this.total = total;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotal() {
        return total;
    }
}
