// Stand-in for media3's DataSource (media3 is not served): the stream a loader's parser reads.
package datasource;

public interface DataStream {
}
