/*
 * Lists one entry per category name from CategoryList. Each row inflates item_category, shows the
 * name as its title and loads that category's picture through Glide with a cross-fade and center
 * crop. It also gets a CategoryClickListener holding this adapter and the row position. The
 * listener reads the categories and context fields back from the adapter, which is why both have
 * package visibility.
 */
package com.talrator.hritik.ignite_quotes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.talrator.hritik.ignite_quotes.R;
import com.talrator.hritik.ignite_quotes.util.CategoryList;
import com.talrator.hritik.ignite_quotes.util.ImageRepository;

import java.util.ArrayList;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder>
{

    /**
     * Used for every Glide request and, through CategoryClickListener, to start the quotes screen.
     * It is stored exactly as the constructor receives it.
     */
    Context context;
    /**
     * Titles and clicks use this field, while getItemCount() asks CategoryList again, so both must
     * give the same names in the same order.
     */
    ArrayList<String> categories = CategoryList.getCategories();

    public CategoriesAdapter(Context context) {
        this.context = context;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder
    {
        TextView title;
        ImageView image;

        public CategoryViewHolder(View itemView)
        {
            super(itemView);
            title = itemView.findViewById(R.id.category_title);
            // The ImageView found under this id is also the view that receives the click listener
            // in onBindViewHolder.
            image = itemView.findViewById(R.id.category_text_container_cardview);
        }
    }

    @Override
    public CategoriesAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
        return new CategoryViewHolder(view);
    }


    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position)
    {
        holder.title.setText(categories.get(position));
        loadCategoryImage(holder, categories.get(position));
        // A new listener is made on each bind, so its stored position always matches the row this
        // recycled holder now shows.
        holder.image.setOnClickListener(new CategoryClickListener(this, position));
    }

    private void loadCategoryImage(CategoryViewHolder holder, String category)
    {
        Glide.with(context).load(ImageRepository.getCategoryImage(category))
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .into(holder.image);
    }

    @Override
    public int getItemCount()
    {
        return CategoryList.getCategories().size();
    }



}
