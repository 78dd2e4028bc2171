/*
 * A sectioned RecyclerView adapter holding a public, initially empty, mutable list of Pois that
 * callers fill and read.
 */
package ge.contele.contelege.pois.adapters;

import ge.contele.contelege._refactor.vo.Pois;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class LocalAdapter extends SectionedRecyclerViewAdapter {
    public List<Pois> locals = new ArrayList<>();
}
