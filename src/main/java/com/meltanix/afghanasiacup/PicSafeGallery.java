/*
 * Lets the user pick up to 12 stickers from category grids while a side drawer lists the
 * categories. Each grid adapter keeps its own list of marked positions, and int_sticker_type says
 * which adapter is showing. The menu listener and the grid click listener both read and write
 * int_sticker_type, so they must stay in step. Picks from every category go into the static
 * selectedStickers list. The back key empties that list before leaving, while the sticker button
 * closes the screen and leaves the picks in place.
 */
package com.meltanix.afghanasiacup;

import adapters.EmoticonsAdapter;
import adapters.FlowersAdapter;
import adapters.LoveBirdAdapter;
import adapters.SmiliesAdapter;
import adapters.StickerItem;
import adapters.StickerMenuAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.navdrawer.SimpleSideDrawer;

import java.util.ArrayList;

import left_menu.EViewAdapter;
import left_menu.FViewAdapter;
import left_menu.GridItemView;
import left_menu.LViewAdapter;
import left_menu.SViewAdapter;

public class PicSafeGallery extends Activity {

    /**
     * Wraps the activity content. It is opened or closed by the left button and again after each
     * category choice.
     */
    private SimpleSideDrawer slide_me;
    private ImageView left_Menu;
    private ImageView sticker;
    private GridView gridView;
    private ListView sticker_category;
    /**
     * Holds 0 to 3 for smilies, emoticons, flowers or love birds. It must match the adapter
     * currently set on gridView, or taps would update the wrong adapter's marks.
     */
    private int int_sticker_type = 0;
    private SmiliesAdapter smily_adapter;
    private EmoticonsAdapter emo_adapter;
    private FlowersAdapter flowers_adapter;
    private LoveBirdAdapter birds_adapter;
    private SViewAdapter Images_smily_adapter;
    private EViewAdapter Images_emo_adapter;
    private FViewAdapter Images_flower_adapter;
    private LViewAdapter Images_love_adapter;
    /**
     * Holds the item values of the picked stickers from all categories together. Being static, it
     * outlives this activity instance and can be seen outside the class.
     */
    public static ArrayList<Integer> selectedStickers;
    /**
     * Holds the result of indexOf in the grid listener, where -1 means the tapped position is not
     * yet marked.
     */
    private int selectedIndex = 0;
    private GridItemView grid_item;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picsafe_layout);

        slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu);
        // Toggled once during creation, so the drawer changes from its initial state before the
        // user does anything.
        slide_me.toggleLeftDrawer();

        left_Menu = findViewById(R.id.left_buton);
        left_Menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                slide_me.toggleLeftDrawer();
            }
        });
        sticker = findViewById(R.id.right_buton);
        sticker.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the back key, this finishes without clearing selectedStickers, so the
                // picks stay readable.
                finish();
            }
        });

        emo_adapter = new EmoticonsAdapter(this);
        smily_adapter = new SmiliesAdapter(this);
        flowers_adapter = new FlowersAdapter(this);
        birds_adapter = new LoveBirdAdapter(this);

        gridView = findViewById(R.id.image_grid);
        // initialize the array list
        selectedStickers = new ArrayList<>();
        grid_item = new GridItemView(this);

        // Each grid adapter keeps its own selectedPositions. Switching category therefore keeps
        // that category's marks while selectedStickers holds the values.
        Images_smily_adapter = new SViewAdapter(smily_adapter, this);
        Images_emo_adapter = new EViewAdapter(emo_adapter, this);
        Images_flower_adapter = new FViewAdapter(flowers_adapter, this);
        Images_love_adapter = new LViewAdapter(birds_adapter, this);

        // Runs after gridView and the four grid adapters exist, because its item listener swaps
        // those adapters into the grid.
        LeftMenu();

        // Smilies show first, matching the initial int_sticker_type of 0.
        gridView.setAdapter(Images_smily_adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // All four branches follow the same toggle logic; they differ only in which
                // adapter's selectedPositions they edit.
                if(int_sticker_type == 0){
                    // A position already in selectedPositions is a deselect, and
                    // remove(selectedIndex) removes by index. The (Integer) cast below makes
                    // selectedStickers.remove drop the value, not the element at that index.
                    selectedIndex = Images_smily_adapter.selectedPositions.indexOf(position);
                    if (selectedIndex > -1) {
                        Images_smily_adapter.selectedPositions.remove(selectedIndex);
                        grid_item.display(false);
                        selectedStickers.remove((Integer) parent.getItemAtPosition(position));

                    } else {
                        // The cap of 12 counts every category, because selectedStickers is shared.
                        // For example, 8 smilies plus 4 emoticons blocks a 13th pick in any grid,
                        // until one of them is deselected.
                        if (selectedStickers.size() < 12) {
                            Images_smily_adapter.selectedPositions.add(position);
                            grid_item.display(true);
                            selectedStickers.add((Integer) parent.getItemAtPosition(position));

                        } else {

                            Toast.makeText(PicSafeGallery.this, "You can only select 12 Stickers.", Toast.LENGTH_LONG).show();
                        }

                    }
                    // Makes the adapter rebind its cells so the changed mark on the tapped
                    // position is drawn.
                    Images_smily_adapter.notifyDataSetChanged();
                }
                else if(int_sticker_type == 1){
                    selectedIndex = Images_emo_adapter.selectedPositions.indexOf(position);
                    if (selectedIndex > -1) {
                        Images_emo_adapter.selectedPositions.remove(selectedIndex);
                        grid_item.display(false);
                        selectedStickers.remove((Integer) parent.getItemAtPosition(position));

                    } else {
                        if (selectedStickers.size() < 12) {
                            Images_emo_adapter.selectedPositions.add(position);
                            grid_item.display(true);
                            selectedStickers.add((Integer) parent.getItemAtPosition(position));

                        } else {

                            Toast.makeText(PicSafeGallery.this, "You can only select 12 Stickers.", Toast.LENGTH_LONG).show();
                        }

                    }
                    Images_emo_adapter.notifyDataSetChanged();
                }
                else if(int_sticker_type == 2){
                    selectedIndex = Images_flower_adapter.selectedPositions.indexOf(position);
                    if (selectedIndex > -1) {
                        Images_flower_adapter.selectedPositions.remove(selectedIndex);
                        grid_item.display(false);
                        selectedStickers.remove((Integer) parent.getItemAtPosition(position));

                    } else {
                        if (selectedStickers.size() < 12) {
                            Images_flower_adapter.selectedPositions.add(position);
                            grid_item.display(true);
                            selectedStickers.add((Integer) parent.getItemAtPosition(position));

                        } else {

                            Toast.makeText(PicSafeGallery.this, "You can only select 12 Stickers.", Toast.LENGTH_LONG).show();
                        }

                    }
                    Images_flower_adapter.notifyDataSetChanged();
                }

                else if(int_sticker_type == 3){
                    selectedIndex = Images_love_adapter.selectedPositions.indexOf(position);
                    if (selectedIndex > -1) {
                        Images_love_adapter.selectedPositions.remove(selectedIndex);
                        grid_item.display(false);
                        selectedStickers.remove((Integer) parent.getItemAtPosition(position));

                    } else {
                        if (selectedStickers.size() < 12) {
                            Images_love_adapter.selectedPositions.add(position);
                            grid_item.display(true);
                            selectedStickers.add((Integer) parent.getItemAtPosition(position));

                        } else {

                            Toast.makeText(PicSafeGallery.this, "You can only select 12 Stickers.", Toast.LENGTH_LONG).show();
                        }

                    }
                    Images_love_adapter.notifyDataSetChanged();
                }
                // Forces the visible cells to redraw at once, on top of the adapter notification
                // inside the branch.
                gridView.invalidateViews();
            }
        });//gridView.setOnItemClickListener ends here

    }// onCreate methods ends here

    private void LeftMenu() {
        // An entry's index in this array is the position the menu listener receives: 0 shows the
        // smilies adapter and 1 shows the emoticons adapter.
        StickerItem[] item = new StickerItem[]{

                new StickerItem(R.drawable.s1, "Smilies"),
                new StickerItem(R.drawable.e1, "Flags")
        };

        StickerMenuAdapter adapter = new StickerMenuAdapter(this, R.layout.listview_item_row, item);
        sticker_category = findViewById(R.id.left_listMenu);
        sticker_category.setAdapter(adapter);
        sticker_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    int_sticker_type = 0;
                    // Clears the cells built by the previous adapter before the next one is
                    // attached, so no stale cells stay in the grid.
                    gridView.removeAllViewsInLayout();
                    gridView.setAdapter(Images_smily_adapter);

          }
               else if (position == 1) {
                    int_sticker_type = 1;
                    gridView.removeAllViewsInLayout();
                    gridView.setAdapter(Images_emo_adapter);

            }
                else if (position == 2) {
                    int_sticker_type = 2;
                    gridView.removeAllViewsInLayout();
                    gridView.setAdapter(Images_flower_adapter);

                }
             else if (position == 3) {
                    int_sticker_type = 3;
                    gridView.removeAllViewsInLayout();
                    gridView.setAdapter(Images_love_adapter);

                }

                // Runs after every menu tap, whichever branch matched, so choosing a category also
                // closes the drawer.
                slide_me.toggleLeftDrawer();


            }
        });
    }

    @Override
    public void onBackPressed() {
        // Emptied before leaving, so a back exit hands no picks on; the log line below therefore
        // reports a size of 0.
        selectedStickers.clear();
        Log.i("TEST", "------back action not null========================== : " + selectedStickers.size());
        super.onBackPressed();
    }
}//main class end here
