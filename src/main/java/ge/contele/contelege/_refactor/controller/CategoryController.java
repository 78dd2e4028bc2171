/*
 * Loads categories from the injected CategoryModel and passes the list straight to a
 * caller-supplied callback on the calling thread.
 */
package ge.contele.contelege._refactor.controller;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.model.CategoryModel;
import ge.contele.contelege._refactor.vo.Category;

import java.util.List;

import javax.inject.Inject;

public class CategoryController {

    /**
     * This fills categoryModel through the application's component; loadCategories relies on it
     * being set.
     */
    public CategoryController(ConteleGEApplication app) {
        app.getComponent().inject(this);
    }

    @Inject
    CategoryModel categoryModel;

    public void loadCategories(OnLoad callback) {
        callback.OnLoad(categoryModel.load());
    }

    public interface OnLoad {
        void OnLoad(List<Category> categories);
    }

}
