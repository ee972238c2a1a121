/*
 * Drives the folder watcher and the file tree over HTTP only. One test starts a watch on a temp
 * folder and creates entries. It then polls the paged /file/get list until the folder's row
 * appears and checks the order, the skipping of non-.txt files and the stop call. The other test
 * checks the nested tree and the empty result for a missing path. page and count wrap the paged
 * list, whose JSON has list and count keys.
 */
package com.example.src;

import com.example.src.pojo.FilePath;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class FileJobTest {

    @Autowired
    TestRestTemplate rest;

    @Test
    @SuppressWarnings("unchecked")
    void watchStoresTxtFilesAndFoldersUntilStopped() throws Exception {
        Path dir = Files.createTempDirectory("watch");
        // Taken before the watch starts, so the later check only needs at least two new rows even
        // if other tests have stored some.
        long countBefore = count();
        assertTrue(rest.getForObject("/file/listenStart?path=" + dir, Boolean.class));
        assertEquals(dir.toString(), rest.getForObject("/file/tasking", String.class));

        // sub sorts last, so b.log has been seen by the time sub's row is there
        Files.createFile(dir.resolve("b.log"));
        Files.createFile(dir.resolve("a.txt"));
        Files.createDirectory(dir.resolve("sub"));
        List<Map<String, String>> rows = List.of();
        // Polls up to 50 times at 200 ms each, about 10 seconds, until the sub row shows up; rows
        // for other directories are dropped by path prefix.
        for (int i = 0; i < 50 && rows.stream().noneMatch(r -> r.get("name").equals("sub")); i++) {
            Thread.sleep(200);
            rows = ((List<Map<String, String>>) page(1, 10).get("list")).stream()
                    .filter(r -> r.get("path").startsWith(dir.toString())).collect(Collectors.toList());
        }
        // newest first, and nothing for b.log
        assertEquals(List.of("sub 新建 文件夹", "a.txt 新建 文件"), rows.stream()
                .map(r -> r.get("name") + " " + r.get("type") + " " + r.get("operationType")).collect(Collectors.toList()));
        assertTrue(count() >= countBefore + 2);
        // A page size of 1 returns exactly one row, which shows the list is limited by paging and
        // does not return everything.
        assertEquals(1, ((List<?>) page(1, 1).get("list")).size());

        assertTrue(rest.getForObject("/file/listenStop", Boolean.class));
        assertNull(rest.getForObject("/file/tasking", String.class));
    }

    @Test
    void treeNestsFoldersAndIsEmptyForMissingPath() throws Exception {
        Path dir = Files.createTempDirectory("tree");
        Files.createDirectories(dir.resolve("d"));
        Files.createFile(dir.resolve("d/x.txt"));
        FilePath[] tree = rest.getForObject("/file/getTree?path=" + dir, FilePath[].class);
        assertEquals(1, tree.length);
        assertEquals("d", tree[0].getName());
        assertEquals("x.txt", tree[0].getChildren().get(0).getName());
        assertNull(tree[0].getChildren().get(0).getChildren());

        // A path that does not exist gives an empty array, not an error.
        assertEquals(0, rest.getForObject("/file/getTree?path=" + dir.resolve("missing"), FilePath[].class).length);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> page(int pageNum, int pageSize) {
        return rest.getForObject("/file/get?pageNum=" + pageNum + "&pageSize=" + pageSize, Map.class);
    }

    private long count() {
        return ((Number) page(1, 1).get("count")).longValue();
    }

}
