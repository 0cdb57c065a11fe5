/* Stand-in of NeoForge's Transaction: changes made in it are undone on close unless it was committed. */
package net.neoforged.neoforge.transfer.transaction;

import java.util.ArrayList;
import java.util.List;

public final class Transaction implements AutoCloseable {
    private final List<Runnable> undo = new ArrayList<>();
    private boolean committed;

    /** Opens an outermost transaction; nothing here nests one in another. */
    public static Transaction open(Transaction outer) {
        return new Transaction();
    }

    /** Records how to undo a change made in this transaction. */
    public void onRollback(Runnable action) {
        undo.add(action);
    }

    public void commit() {
        committed = true;
    }

    @Override
    public void close() {
        if (!committed) {
            undo.reversed().forEach(Runnable::run);
        }
    }
}
