package com.talrator.hritik.ignite_quotes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.c.a.k_2;

import com.talrator.hritik.ignite_quotes.R;
import com.talrator.hritik.ignite_quotes.util.CategoryList;
import com.talrator.hritik.ignite_quotes.util.ImageRepository;

import java.util.ArrayList;

/**
 * Shows the categories from CategoryList as a grid; tapping a card's image opens that category.
 */
public class CategoriesAdapter extends RecyclerView.a_2<CategoriesAdapter.CategoryViewHolder>
{

    Context context;
    /**
     * Titles and clicks use this field, while a() asks CategoryList again, so both must give the
     * same names in the same order.
     */
    ArrayList<String> categories = CategoryList.getCategories();

    public CategoriesAdapter(Context context) {
        this.context = context;
    }

    public class CategoryViewHolder extends RecyclerView.x
    {
        TextView title;
        ImageView image;

        public CategoryViewHolder(View itemView)
        {
            super(itemView);
            title = itemView.findViewById(R.id.category_title);
            image = itemView.findViewById(R.id.category_text_container_cardview);
        }
    }

    @Override
    public CategoriesAdapter.CategoryViewHolder b(ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
        return new CategoryViewHolder(view);
    }


    @Override
    public void b(CategoryViewHolder holder, int position)
    {
        holder.title.setText(categories.get(position));
        loadCategoryImage(holder, categories.get(position));
        // The listener goes on the image rather than the whole item. A new listener per bind
        // captures the current position.
        holder.image.setOnClickListener(new CategoryClickListener(this, position));
    }

    private void loadCategoryImage(CategoryViewHolder holder, String category)
    {
        // The image is chosen by the category's display name.
        k_2 req = c.c.a.c_2.b(context).a(ImageRepository.getCategoryImage(category));
        req.a(com.bumptech.glide.load.d.c.c_2.c());
        ((k_2) req.b()).a(holder.image);
    }

    @Override
    public int a()
    {
        // Read fresh from CategoryList on every call instead of from the cached field.
        return CategoryList.getCategories().size();
    }



}
