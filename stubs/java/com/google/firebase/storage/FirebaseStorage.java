// Stands in for Firebase Storage (com.google.firebase:firebase-storage): every bucket is the local data
// server (dataserver.DataServer) at the system property data.server.url.
package com.google.firebase.storage;

public class FirebaseStorage {
    private FirebaseStorage() {
    }

    /**
     * The bucket URL is ignored and each call makes a new instance, where the real SDK keeps one
     * instance per bucket.
     */
    public static FirebaseStorage getInstance(String url) {
        return new FirebaseStorage();
    }

    public StorageReference getReference(String location) {
        return new StorageReference(location);
    }
}
