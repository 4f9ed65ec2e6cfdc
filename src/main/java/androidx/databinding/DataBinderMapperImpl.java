/*
 * Adds only the one named child mapper at construction; all lookup behaviour comes from
 * MergedDataBinderMapper.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name. It hands every layout and BR lookup on to the app's own
 * mapper, to.go.DataBinderMapperImpl (which brings in the base adapters' mapper as its dependency);
 * that mapper is named rather than referenced, and loaded on the first lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("to.go");
  }
}
