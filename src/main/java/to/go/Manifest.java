package to.go;

/* This class holds all constants defined in AndroidManifest.xml */
public final class Manifest {

    /**
     * Must match the permission name declared in AndroidManifest.xml.
     */
    public static final class permission {
        public final static java.lang.String C2D_MESSAGE = "to.go.permission.C2D_MESSAGE";
    }
}
