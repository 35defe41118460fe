package RenreVio;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The Go package's initialisation, half of the chat bridge's missing native library (see ShadowWAClient). */
@Implements(RenreVio_2.class)
public class ShadowRenreVio_2 {
    @Implementation
    protected static void _init() {
    }
}
