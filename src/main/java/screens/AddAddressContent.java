package screens;

import androidx.compose.runtime.Composer;

import ir.galrarix.nazif.addresses.AddAddressActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * AddAddressActivity's content: an empty address form for the signed-in user, its position field at
 * the point AddNewAddress's map starts from.
 */
public final class AddAddressContent implements Function2 {
    private final AddAddressActivity activity;

    public AddAddressContent(AddAddressActivity activity, int changed) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // A null address id makes the form register a new address. Since nothing is picked yet,
        // the starting numbers only fill the latitude and longitude fields.
        AddressForm.AddressForm(activity, null, "", "", "35.69703758268826", "51.3775634765625", "", "", false,
                (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
