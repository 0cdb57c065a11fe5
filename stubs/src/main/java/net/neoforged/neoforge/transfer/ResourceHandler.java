/* Stand-in of NeoForge's ResourceHandler: slots of resources that can be inserted and extracted in a transaction. */
package net.neoforged.neoforge.transfer;

import net.neoforged.neoforge.transfer.transaction.Transaction;

public interface ResourceHandler<T> {
    int size();

    T getResource(int index);

    /** Inserts up to amount and answers how much was accepted; undone if the transaction is not committed. */
    int insert(T resource, int amount, Transaction transaction);

    /** Extracts up to amount and answers how much was taken; undone if the transaction is not committed. */
    int extract(T resource, int amount, Transaction transaction);
}
