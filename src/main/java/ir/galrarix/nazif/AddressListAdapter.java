/*
 * Fills a RecyclerView with saved addresses, one row per AddressListModel, showing its name,
 * detail, phone and nearby station plus an osmdroid map with a pin. The select, map, edit and
 * delete handlers copy the row's fields into static GlobalData fields and then move on. Select
 * opens OrderParamTwo or MainActivity, depending on GlobalData.Act, and edit opens AddNewAddress;
 * each of these finishes the static AddressActivity.activity. Delete calls back into the host. The
 * Context given to the constructor is cast to AddressActivity by delete and by select when Act is
 * 1. Pin positions come from GlobalData.AddressLocation by row index, so that list must match
 * addressList in length and order.
 */
package ir.galrarix.nazif;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.List;

import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.MyViewHolder> {


    /**
     * Kept by reference, not copied; getItemCount and binding read it directly, so callers that
     * change it must notify the adapter.
     */
    private List<AddressListModel> addressList;
    /**
     * Cast to AddressActivity in the delete handler and in the select handler when Act is 1, so
     * another Context type throws ClassCastException on those clicks.
     */
    private Context Addcontext;

    /**
     * Looks up every row view once per inflated layout and sets typefaces: text views use
     * App.ISans_Light, while the phone icon and the edit and delete buttons use the App.icon glyph
     * font.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder implements OnMapReadyCallback {
        public TextView address_name, address_detail, address_phone, address_phone_icon, nearby_station;
        public Button btn_edit, btn_delete, btn_select;
        MapView mapView_osm;

        public MyViewHolder(View view) {
            super(view);
            address_name = (TextView) view.findViewById(R.id.address_list_viewer_address_name);
            address_detail = (TextView) view.findViewById(R.id.address_list_viewer_address_detail);
            address_phone = (TextView) view.findViewById(R.id.address_list_viewer_address_phone);
            address_phone_icon = (TextView) view.findViewById(R.id.address_list_viewer_address_phone_icon);
            btn_edit = (Button) view.findViewById(R.id.address_list_btn_edit);
            btn_delete = (Button) view.findViewById(R.id.address_list_btn_delete);
            btn_select = (Button) view.findViewById(R.id.address_list_btn_select);
            nearby_station = (TextView) view.findViewById(R.id.address_list_viewer_nearby_station);
            mapView_osm = (MapView) view.findViewById(R.id.mapView_osm);
            // These typefaces are App statics loaded in App.onCreate, which runs before any
            // activity builds this adapter.
            address_name.setTypeface(App.ISans_Light);
            address_detail.setTypeface(App.ISans_Light);
            address_phone.setTypeface(App.ISans_Light);
            btn_select.setTypeface(App.ISans_Light);
            address_phone_icon.setTypeface(App.icon);
            btn_edit.setTypeface(App.icon);
            btn_delete.setTypeface(App.icon);

            // The osmdroid map is resumed once when the holder is built, and only when the layout
            // contains it.
            if (mapView_osm!=null)
                mapView_osm.onResume();

        }

        @Override
        public void onMapReady(GoogleMap googleMap) {
            // Only initializes the Google Maps SDK with the application context.
            MapsInitializer.initialize(App.context);

        }
    }


    public AddressListAdapter(List<AddressListModel> addressList, Context context) {
        this.addressList = addressList;
        Addcontext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.address_list_adapter, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Final so the anonymous listeners capture this row's model; listeners are set again on
        // every bind, so a recycled holder acts on the item it now shows.
        final AddressListModel addressData = addressList.get(position);
        holder.address_name.setText(addressData.getAddress_name());
        holder.address_detail.setText(addressData.getAddress_detail());
        holder.address_phone.setText(addressData.getAddress_phone());
        holder.nearby_station.setText(addressData.getNearby_station());

        holder.btn_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AddressIsSet = 1 flags that the selection fields below hold a chosen address for
                // the next screen to read.
                GlobalData.AddressIsSet = 1;
                GlobalData.selectedAddressID = addressData.getAddress_id();
                GlobalData.selectedAddress = addressData.getAddress_detail();
                GlobalData.selectedAddressPhone = addressData.getAddress_phone();
                GlobalData.selectedAddressLocation = addressData.getLocation();
                // When Act is 1, the host recalculates the price before OrderParamTwo opens;
                // otherwise the flow goes back to MainActivity. Both branches finish the address
                // screen.
                if (GlobalData.Act == 1) {
                    ((AddressActivity) Addcontext).calcPriceForLocation();
                    Intent Params = new Intent(App.context, OrderParamTwo.class);
                    view.getContext().startActivity(Params);
                    AddressActivity.activity.finish();
                } else {
                    Intent Params = new Intent(App.context, MainActivity.class);
                    view.getContext().startActivity(Params);
                    AddressActivity.activity.finish();
                }
            }
        });
        // Tapping the map stores the same selection as the select button but opens no screen.
        holder.mapView_osm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                GlobalData.AddressIsSet = 1;
                GlobalData.selectedAddressID = addressData.getAddress_id();
                GlobalData.selectedAddress = addressData.getAddress_detail();
                GlobalData.selectedAddressPhone = addressData.getAddress_phone();
                GlobalData.selectedAddressLocation = addressData.getLocation();
            }
        });
        holder.btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike select, edit also copies the name and nearby station, which AddNewAddress
                // can prefill from, and sets AddressEditMode to 1.
                GlobalData.AddressEditMode = 1;
                GlobalData.selectedAddressID = addressData.getAddress_id();
                GlobalData.selectedAddressName = addressData.getAddress_name();
                GlobalData.selectedAddress = addressData.getAddress_detail();
                GlobalData.selectedAddressPhone = addressData.getAddress_phone();
                GlobalData.selectedAddressLocation = addressData.getLocation();
                GlobalData.selectednearby_station = addressData.getNearby_station();
                Intent Params = new Intent(App.context, AddNewAddress.class);
                view.getContext().startActivity(Params);
                AddressActivity.activity.finish();
            }
        });

        // Passes the id as a String to the host's delAddress, reading the public address_id field
        // directly.
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AddressActivity) Addcontext).delAddress(String.valueOf(addressData.address_id));
            }
        });
        // Standard OSM tiles with zoom buttons and pinch zoom, set on every bind.
        holder.mapView_osm.setTileSource(TileSourceFactory.MAPNIK);
        holder.mapView_osm.setBuiltInZoomControls(true);
        holder.mapView_osm.setMultiTouchControls(true);


        Marker startMarker = new Marker(holder.mapView_osm);
        // Reads the coordinate from GlobalData.AddressLocation at this position, not from
        // addressData.getLocation().
        startMarker.setPosition(new GeoPoint(GlobalData.AddressLocation.get(position).latitude, GlobalData.AddressLocation.get(position).longitude));
        // Centre-bottom anchor puts the pin's tip on the coordinate.
        startMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
        startMarker.setIcon(App.context.getResources().getDrawable(R.drawable.home_place_holder_alt));
        holder.mapView_osm.getOverlays().add(startMarker);


        MapController mapController = (MapController) holder.mapView_osm.getController();
        // Zoom 16, then an animated pan to the pin's point, so the pin sits centred in the row's
        // map.
        mapController.setZoom(16);
        holder.mapView_osm.getController().animateTo(new GeoPoint(GlobalData.AddressLocation.get(position).latitude, GlobalData.AddressLocation.get(position).longitude));


    }


    @Override
    public int getItemCount() {
        return addressList.size();
    }

}
