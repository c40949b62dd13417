/*
 * Shows the saved favorite anime as a three-column grid and opens InfoActivity for the tapped one.
 * onCreate binds the toolbar and list through ButterKnife, reads the favorites list once from
 * AnimeStorage, and only then attaches FavAdapter, whose count, rows and click targets all read
 * that same list. The list is not reloaded while the activity lives, so changes saved elsewhere
 * appear only when the activity is created again.
 */
package com.renrevio.animeonlinehd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.anime.core.AnimeStorage;
import app.anime.core.model.Anime;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FavActivity extends AppCompatActivity {

    Toolbar toolbar;
    SuperRecyclerView recyclerView;
    FavAdapter adapter;

    ArrayList<Anime> favorites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);

        // Fills toolbar and recyclerView from the layout; both are used right below, so binding
        // must come first.
        ButterKnife.bind(this);

        toolbar.setTitle("Favorites");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Must be loaded before the adapter is attached, since the adapter's count and rows are
        // read from this list.
        favorites = AnimeStorage.getFavorites(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new FavAdapter();
        recyclerView.setAdapter(adapter);
    }

    public class FavAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            android.view.View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fav_list_row, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            MyViewHolder myViewHolder = (MyViewHolder) holder;
            Anime item = favorites.get(position);
            // Glide loads the cover asynchronously into the row's image view, tied to this
            // activity's lifecycle.
            Glide.with(FavActivity.this).load(item.img).into(myViewHolder.imgRecent);
            myViewHolder.tvName.setText(item.title);

            // The listener is set again on every bind so a recycled row never keeps the one from
            // the item it showed before; the item's url travels as the "url" extra.
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FavActivity.this, InfoActivity.class);
                    intent.putExtra("url", favorites.get(position).url);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return favorites.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public ImageView imgRecent;
            public TextView tvName;

            public MyViewHolder(android.view.View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
