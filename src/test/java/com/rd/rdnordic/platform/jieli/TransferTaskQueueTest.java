/*
 * Checks how the transfer queue folds totals from an earlier batch into the progress it reports.
 * The queue is seeded with the earlier batch's sent amount and file count, given a listener that
 * records each progress, and fed one all-zero progress. The reported progress then carries the
 * earlier batch's counts forward. The expected values show that each 4096-byte file counts as 4,
 * so the two files total 8.
 */
package com.rd.rdnordic.platform.jieli;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransferTaskQueueTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Two 4 KB songs, the first already sent in an earlier batch: 4 of 8 K sent, file 1 of 2. */
    @Test
    public void progressCarriesTheBatchBytesAndFilesInTheirSlots() throws Exception {
        File a = folder.newFile("a.mp3");
        File b = folder.newFile("b.mp3");
        Files.write(a.toPath(), new byte[4096]);
        Files.write(b.toPath(), new byte[4096]);
        new TransferTaskQueue.MusicFactory(null, Arrays.asList(a.getPath(), b.getPath()));
        TransferTaskQueue queue = new TransferTaskQueue(2);
        // Seeds the earlier batch: 4 units sent and 1 file done, which the forwarded progress must
        // carry.
        queue.setLastTransferData(4, 1);
        List<TransferProgress> got = new ArrayList<>();
        queue.setINextTask(new INextTask() {
            @Override
            public void next(TransferProgress progress) {
                got.add(progress);
            }

            @Override
            public void next(TransferError error) {
            }
        });
        // An all-zero progress adds nothing, so every expected value comes from the seeded batch
        // and the queue size.
        queue.next(new TransferProgress(0, 0, 0, 0, 0));
        TransferProgress p = got.get(0);
        // The task-index slot holds 50, which is 4 of the 8 total written per hundred.
        assertEquals(50, p.getTaskIndex());
        assertEquals(4, p.getTransferredBytes());
        assertEquals(8, p.getTotalBytes());
        assertEquals(1, p.getTransferredBlocks());
        // The 2 matches the size the queue was built with.
        assertEquals(2, p.getTotalBlocks());
    }
}
