// Stand-in for Fabric: starts the given kits once per process and keeps them.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Fabric {

    private static Fabric singleton;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            List<Kit> list = new ArrayList<>();
            for (Kit kit : kits) {
                // Only stores the app Context in each kit, unlike Fabric, which also runs each
                // kit's own initialization.
                kit.attach(app);
                list.add(kit);
            }
            singleton = new Fabric(Collections.unmodifiableList(list));
        }
        return singleton;
    }

    public List<Kit> getKits() {
        return kits;
    }
}
