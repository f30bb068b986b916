CREATE SCHEMA IF NOT EXISTS schsaf;

CREATE TABLE IF NOT EXISTS schsaf.tbl_system_modules (
    id BIGSERIAL PRIMARY KEY,
    name VARCHAR(100) NOT NULL,
    icon VARCHAR(100),
    "order" INTEGER NOT NULL
);

CREATE TABLE IF NOT EXISTS schsaf.tbl_system_submodules (
    id BIGSERIAL PRIMARY KEY,
    system_module_id BIGINT NOT NULL REFERENCES schsaf.tbl_system_modules (id),
    name VARCHAR(100) NOT NULL,
    "order" INTEGER NOT NULL
);

CREATE TABLE IF NOT EXISTS schsaf.tbl_system_options (
    id BIGSERIAL PRIMARY KEY,
    description VARCHAR(100) NOT NULL,
    "order" INTEGER NOT NULL
);

CREATE TABLE IF NOT EXISTS schsaf.tbl_system_actions (
    id BIGSERIAL PRIMARY KEY,
    name VARCHAR(100) NOT NULL
);

CREATE TABLE IF NOT EXISTS schsaf.tbl_system_options_actions (
    id BIGSERIAL PRIMARY KEY,
    system_option_id BIGINT NOT NULL REFERENCES schsaf.tbl_system_options (id),
    system_action_id BIGINT NOT NULL REFERENCES schsaf.tbl_system_actions (id),
    system_submodule_id BIGINT NOT NULL REFERENCES schsaf.tbl_system_submodules (id),
    url VARCHAR(255),
    role VARCHAR(100) NOT NULL
);

CREATE TABLE IF NOT EXISTS schsaf.tbl_system_groups (
    id BIGSERIAL PRIMARY KEY,
    description VARCHAR(255) NOT NULL,
    object_guid VARCHAR(100),
    state VARCHAR(30)
);

CREATE TABLE IF NOT EXISTS schsaf.tbl_system_privileges (
    id BIGSERIAL PRIMARY KEY,
    system_group_id BIGINT NOT NULL REFERENCES schsaf.tbl_system_groups (id),
    system_option_action_id BIGINT NOT NULL REFERENCES schsaf.tbl_system_options_actions (id)
);
