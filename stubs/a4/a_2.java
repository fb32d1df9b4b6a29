// Stands in for a DivKit text-change observer list bundled in Yandex Mobile Ads (R8 name; not served).
package a4;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class a_2 {
    public final List<Function1<String, Unit>> a = new ArrayList<>();
}
