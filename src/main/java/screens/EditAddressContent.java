package screens;

import androidx.compose.runtime.Composer;

import ir.galrarix.nazif.addresses.EditAddressActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * EditAddressActivity's content: the address form filled in with the address the activity's extras
 * carry, its position already picked. The table type it is given is not used: update/address finds the
 * address by its id in either table, as AddNewAddress's edit mode relies on.
 */
public final class EditAddressContent implements Function2 {
    private final EditAddressActivity activity;
    private final String addressId;
    private final String addressName;
    private final String address;
    private final String lat;
    private final String lng;
    private final String phone;
    private final String nearbyStation;

    /**
     * The changed flags are not kept; the form is always composed with 0.
     */
    public EditAddressContent(EditAddressActivity activity, String addressId, String tableType, String addressName,
            String address, String lat, String lng, String phone, String nearbyStation, int changed) {
        this.activity = activity;
        this.addressId = addressId;
        this.addressName = addressName;
        this.address = address;
        this.lat = lat;
        this.lng = lng;
        this.phone = phone;
        this.nearbyStation = nearbyStation;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // picked true makes the saved coordinates the chosen position, so submitting works without
        // a new pick. Coordinates that do not parse leave it unset, and the form asks for a pick.
        AddressForm.AddressForm(activity, addressId, addressName, address, lat, lng, phone, nearbyStation, true,
                (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
