/*
 * Fills a list adapter with categories loaded through an injected controller, led by a "Sem
 * categoria" placeholder. The constructor injects first, then starts the load; items appear only
 * when the load callback runs.
 */
package ge.contele.contelege.pois.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import ge.contele.contelege.ConteleGEApplication;
import ge.contele.contelege._refactor.controller.CategoryController;
import ge.contele.contelege._refactor.vo.Category;

import java.util.List;

import javax.inject.Inject;

public class CategoryAdapter extends ArrayAdapter<Category> {
    @Inject
    CategoryController categoryController;

    Category EmptyCategory;

    public CategoryAdapter(Context context, int resource) {
        super(context, resource);
        ((ConteleGEApplication) context).getComponent().inject(this);
        // The passed context must be the application object or the cast above fails, and injection
        // must precede this call or categoryController is still null.
        categoryController.loadCategories(new CategoryController.OnLoad(){

            @Override
            public void OnLoad(List<Category> categories) {
                EmptyCategory = new Category("null", "Sem categoria", null);
                // The placeholder id is the string "null", not a null reference; inserting at
                // index 0 changes the controller's list itself.
                categories.add(0, EmptyCategory);
                addAll(categories);
            }
        });
    }
}
