// Stand-in for ZipoApps MultiplePermissionsRequester: a small working replacement. i() calls f when
// every permission is granted, g (the rationale) once when the system asks for one, and otherwise
// requests them through ActivityResultContracts.RequestMultiplePermissions; the result goes to
// app.permissions.ListenerAdapter, which calls f or h.
package com.zipoapps.permissions;

import android.app.Application;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.permissions.ListenerAdapter;
import app.permissions.PermissionUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public class MultiplePermissionsRequester {
    public final AppCompatActivity c;
    /** The rationale was shown in this round. */
    public boolean d;
    public final String[] e;
    /** All granted. */
    public Function1<MultiplePermissionsRequester, Object> f;
    /** Rationale, with the missing permissions. */
    public Function2<MultiplePermissionsRequester, List<Object>, Object> g;
    /** Denied, with the results and whether to show the dialog. */
    public Function3<MultiplePermissionsRequester, Map<String, Boolean>, Boolean, Object> h;
    public Application.ActivityLifecycleCallbacks i;
    public final ActivityResultLauncher<String[]> j;
    public boolean k;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public MultiplePermissionsRequester(AppCompatActivity activity, String[] permissions) {
        this.c = activity;
        this.e = permissions;
        this.j = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                (ActivityResultCallback) new ListenerAdapter(this, 0));
    }

    /** Request. */
    public void i() {
        List<Object> missing = new ArrayList<>();
        boolean rationale = false;
        for (String permission : e) {
            if (!PermissionUtils.hasPermission(c, permission)) {
                missing.add(permission);
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(c, permission);
            }
        }
        if (missing.isEmpty()) {
            if (f != null) f.invoke(this);
        } else if (rationale && !d && g != null) {
            d = true;
            g.invoke(this, missing);
        } else {
            j.launch(e);
        }
    }
}
